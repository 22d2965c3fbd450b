package price

import formatting.asCurrency
import org.joda.money.BigMoney

/** The price as the food screens show it. */
val BigMoney.formatPrice: String get() = asCurrency()
