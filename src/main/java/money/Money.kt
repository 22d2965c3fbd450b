package money

import formatting.asCurrency
import org.joda.money.BigMoney

/** The amount as the food lists show it (the same format as asCurrency). */
fun BigMoney.toDisplayString(): String = asCurrency()

/** The amount as the order sheets show it (the same format as asCurrency). */
fun BigMoney.formatMoney(): String = asCurrency()
