package be.pellatix.advertising.inhousedata.model

enum class InHouseDataEnvironment {
    PRODUCTION,
    ACCEPTANCE;

    fun host(): String = when (this) {
        PRODUCTION -> "https://profile-public-api.data.publisher.example"
        ACCEPTANCE -> "https://profile-public-api-test.data.publisher.example"
    }

    companion object {
        /**
         * Matching ignores case, and any unrecognised value falls back to ACCEPTANCE rather than
         * failing.
         */
        fun from(string: String): InHouseDataEnvironment = when (string.lowercase()) {
            "production" -> PRODUCTION
            "acceptance" -> ACCEPTANCE
            else -> ACCEPTANCE
        }
    }
}
