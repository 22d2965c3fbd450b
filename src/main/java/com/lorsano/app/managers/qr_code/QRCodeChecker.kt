package com.lorsano.app.managers.qr_code

object QRCodeChecker {

    enum class QRCodeType(val value: String) {
        TOOL("/storage/tool/"),
        PERSON("person;"),
        FOOD_CARRIER("food-carrier;"),
        IBEACON("i_beacon;"),
        VEHICLE("/vehicles/detail/")
    }

    /**
     * Returns the part of the code that follows the delimiter of the given type,
     * or an empty string if the code does not contain that delimiter.
     */
    @JvmStatic
    fun extractAfterDelimiter(code: String, type: QRCodeType): String {
        val delimiter = type.value
        // indexOf finds the first occurrence, so with the delimiter present twice the result still
        // holds the second delimiter and everything after it.
        val startIndex = code.indexOf(delimiter).takeIf { it != -1 } ?: return ""

        // For "x/storage/tool/42" with TOOL, startIndex is 1 and the result is "42"; a code ending
        // with the delimiter gives "".
        return code.substring(startIndex + delimiter.length)
    }
}
