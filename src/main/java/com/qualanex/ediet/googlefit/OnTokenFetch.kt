package com.qualanex.ediet.googlefit

interface OnTokenFetch {
    /**
     * Called with the stored Strava token pair and the client credentials.
     */
    fun accessTokens(
        access_token: String,
        refresh_token: String,
        clientId: String,
        clientSecret: String
    )

    fun onError()
}
