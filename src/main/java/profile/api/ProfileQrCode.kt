/*
 * Immutable value pairing an id with its QR code text.
 */
package profile.api

data class ProfileQrCode(val id: String, val qrCode: String)
