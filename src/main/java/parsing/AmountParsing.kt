package parsing

import java.math.BigDecimal
import java.math.BigInteger

/**
 * The amount in a currency field as the currency formatter writes it ("$1,234.56"): its digits,
 * the last two being cents. Text without digits is zero.
 */
fun parseAmount(text: CharSequence?): BigDecimal {
    val digits = text?.filter { it in '0'..'9' }?.toString().orEmpty()
    return if (digits.isEmpty()) BigDecimal.ZERO.setScale(2) else BigDecimal(BigInteger(digits), 2)
}
