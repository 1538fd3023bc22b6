package com.qualanex.ediet.googlefit

interface OnTokenFetch {
    /**
     * Every argument is nullable, so implementations must check each one before use.
     */
    fun accessTokens(
        access_token: String?,
        refresh_token: String?,
        clientId: String?,
        clientSecret: String?
    )

    fun onError()
}
