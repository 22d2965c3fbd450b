package formatting

import org.joda.money.BigMoney
import java.text.NumberFormat
import java.util.Currency

/** The amount in its own currency, formatted for the device locale (e.g. "120,00 Kč"). */
fun BigMoney.asCurrency(): String = NumberFormat.getCurrencyInstance().run {
    currency = Currency.getInstance(currencyUnit.code)
    format(amount)
}
