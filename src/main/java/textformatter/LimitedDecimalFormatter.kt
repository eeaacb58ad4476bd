/*
 * Formats free-typed amounts with a visible decimal separator, at most decimalPlaces fraction
 * digits, a dollar prefix and comma groups. Input is reduced to digits and periods and collapsed
 * to one separator, then the fraction is truncated; with zero decimal places the separator is
 * removed and the fraction may be dropped. Next the fraction is zero-padded, or a separator
 * deleted by backspace is restored, or a separator with zeros is appended. Finally, leading
 * integer zeros are stripped and groups are inserted. The cleaned text from before padding is
 * passed on to computeSelection.
 */
package textformatter


open class LimitedDecimalFormatter(val decimalPlaces: Int) : FTDSTextFormatter() {
    /**
     * These are fixed for every instance; only decimalPlaces is set through the constructor.
     */
    val symbol: String = "\$"
    val symbolAtStart: Boolean = true
    val decimalSeparator: Char = '.'
    val groupSeparator: Char? = ','
    val groupSize: Int = 3

    override fun format(text: String, options: FTDSTextFormatter.Options?): Pair<String, IntRange?> {
        val filtered = text.filter { it in "1234567890" + this.decimalSeparator }

        var rawInputText = filtered

        var first = rawInputText.indexOf(this.decimalSeparator)
        var last = rawInputText.lastIndexOf(this.decimalSeparator)

        // Repeats until a single separator is left. For example, "1.2.3" loses its first period to
        // become "12.3", and "12.3." loses its trailing one to become "12.3".
        while (first != -1 && last != -1) {
            if (first == last) {
                break
            }

            if (last == rawInputText.length - 1) {
                // Remove the trailing decimal
                rawInputText = rawInputText.removeRange(last, last + 1)
            } else {
                // Remove the first decimal we find
                rawInputText = rawInputText.removeRange(first, first + 1)
            }

            first = rawInputText.indexOf(this.decimalSeparator)
            last = rawInputText.lastIndexOf(this.decimalSeparator)
        }

        if (this.decimalPlaces > 0) {
            val afterDecimalIndex = rawInputText.lastIndexOf(this.decimalSeparator)

            if (afterDecimalIndex != -1) {
                val i = afterDecimalIndex + 1
                // Extra fraction digits are cut off, so with two places "1.2345" becomes "1.23".
                var afterDecimalText = rawInputText.substring(i, rawInputText.length)
                if (afterDecimalText.length > this.decimalPlaces) {
                    afterDecimalText = afterDecimalText.substring(0, this.decimalPlaces)
                }

                rawInputText = rawInputText.substring(0, afterDecimalIndex) + this.decimalSeparator.toString() + afterDecimalText
            }
        } else {
            // With no decimal places, the previous text decides what survives. Typing "." into
            // "$12" gives "1.2": the digits are unchanged and the separator is new, so the digits
            // are kept as "12". Typing "5" after it, as in "12.5", changes the digits, so
            // everything from the separator on is dropped.
            val separatorIndex = rawInputText.indexOf(decimalSeparator)
            var prevSeparatorIndex: Int? = null

            if (separatorIndex != -1) {
                val previousText = options?.prevText?.filter { it in "1234567890" + this.decimalSeparator }

                prevSeparatorIndex = previousText?.indexOf(this.decimalSeparator)

                if (prevSeparatorIndex == -1) {
                    prevSeparatorIndex = null
                }

                if (previousText != null) {
                    val prevDigits = previousText.filter { it in "1234567890" }
                    val currentDigits = rawInputText.filter { it in "1234567890" }
                    // Drop the digits after the decimal unless the digits are unchanged
                    // and the decimal is new or has moved
                    if (prevDigits != currentDigits || prevSeparatorIndex == separatorIndex) {
                        rawInputText = rawInputText.substring(0, separatorIndex)
                    }
                } else {
                    rawInputText = rawInputText.substring(0, separatorIndex)
                }

                // Removes the separator itself, leaving only digits when decimalPlaces is 0.
                rawInputText = rawInputText.filter { it in "1234567890" }
            }
        }

        // cleanedText keeps the text before padding or separator restoration, for the selection
        // step.
        val cleanedText = rawInputText
        rawInputText = rawInputText.substring(0)

        if (this.decimalPlaces > 0) {
            val afterDecimalIndex = rawInputText.lastIndexOf(this.decimalSeparator)

            if (afterDecimalIndex != -1) {
                val afterStr = rawInputText.substring(afterDecimalIndex + 1, rawInputText.length)

                // Pad the decimal part with zeros up to the decimal places
                var afterDecimalText = if (afterStr.length < this.decimalPlaces) {
                    // With two places, "5.1" becomes "5.10".
                    afterStr + "0".repeat(this.decimalPlaces - afterStr.length)
                } else {
                    afterStr
                }

                rawInputText = rawInputText.substring(0, afterDecimalIndex) + decimalSeparator.toString() + afterDecimalText
            } else {
                run {
                    // After a backspace removed the decimal, put it back where it was if the digits
                    // on both sides are unchanged; otherwise append the decimal with zeros
                    val innerBlock = options != null
                            && options.change == FTDSTextFormatter.Change.BACKSPACE
                            && options.range?.start != text.length

                    if (innerBlock) {
                        // rs walks rawInputText in step with prevText until prevText's separator,
                        // counting matched characters; ps records that separator's index. For
                        // example, backspacing the period out of "$12.34" with the caret before
                        // the end gives raw "1234": '$' matches nothing, '1' and '2' match, so rs
                        // is 2 and ps is 3.
                        var rs = 0
                        var ps: Int? = null
                        var rawChar: Char? = null
                        for (i in options!!.prevText.indices) {
                            val char = options.prevText[i]
                            rawChar = if (rs < rawInputText.length) {
                                rawInputText[rs]
                            } else {
                                null
                            }
                            if (char == this.decimalSeparator) {
                                ps = i
                                break
                            }

                            if (rawChar != null && char == rawChar) {
                                rs += 1
                            }
                        }

                        if (ps != null) {
                            // Restores only when 1 to decimalPlaces digits follow rs. In the
                            // example, 2 digits follow, "12" equals "$12" filtered to "12", and
                            // "34" equals "34", so the result is "12.34".
                            if (rawInputText.length - rs > 0 && rawInputText.length - rs <= this.decimalPlaces) {
                                // The filter keeps digits and uppercase letters, so prefixes such
                                // as '$' are ignored when the two sides are compared.
                                val afterDecimalRef = { c: Char -> c.isDigit() || c.isUpperCase() }
                                val beforeRaw = rawInputText.substring(0, rs)
                                val beforeRawKept = beforeRaw.filter(afterDecimalRef)
                                val beforePrev = options.prevText.substring(0, ps)
                                val beforePrevKept = beforePrev.filter(afterDecimalRef)

                                if (beforeRawKept == beforePrevKept) {
                                    val afterDecimalRef2 = { c: Char -> c.isUpperCase() || c.isDigit() }
                                    val afterRaw = rawInputText.substring(rs, rawInputText.length)
                                    val afterRawKept = afterRaw.filter(afterDecimalRef2)
                                    val afterPrev = options.prevText.substring(ps + 1, options.prevText.length)
                                    val afterPrevKept = afterPrev.filter(afterDecimalRef2)

                                    if (afterRawKept == afterPrevKept) {
                                        rawInputText = rawInputText.substring(0, rs) + this.decimalSeparator.toString() + rawInputText.substring(rs)
                                        return@run
                                    }
                                }
                            }
                        }
                    }

                    // Fallback when nothing was restored: "1234" becomes "1234.00".
                    rawInputText += this.decimalSeparator.toString() + "0".repeat(this.decimalPlaces)
                }
            }
        }

        val afterDecimalIndex = rawInputText.lastIndexOf(decimalSeparator)
        val splitIndex = if (afterDecimalIndex != -1) {
            afterDecimalIndex
        } else {
            rawInputText.length
        }

        var integerPart = rawInputText.substring(0, splitIndex)
        // fractionalPart begins with the separator itself, or is empty when there is none.
        val fractionalPart = rawInputText.substring(splitIndex, rawInputText.length)

        // At least one integer digit is kept: "007.50" becomes "7.50", and "0" stays "0".
        while (integerPart.length > 1 && integerPart[0] == '0') {
            integerPart = integerPart.substring(1)
        }

        val g = groupSeparator
        val groupPosition = groupSize

        // Insert a group separator every groupSize digits, counted from the right
        if (groupPosition > 0 && g != null) {
            var i = integerPart.length % groupPosition
            if (i == 0) i = groupPosition

            while (i < integerPart.length) {
                val left = integerPart.substring(0, i)
                val right = integerPart.substring(i)
                integerPart = left + g + right
                i += groupPosition + 1
            }
        }

        var combinedText = integerPart + fractionalPart
        val result = if (symbolAtStart) symbol + combinedText else combinedText + symbol

        // The selection uses the text as typed, the cleaned text before padding, and the formatted
        // result.
        return result to computeSelection(options, text, cleanedText, result, emptyArray(), false)
    }
}
