package security

import dagger.Module

/**
 * Module of the secure session store (di.ProviderFactory builds it).
 */
@Module
class SecurityConfig
