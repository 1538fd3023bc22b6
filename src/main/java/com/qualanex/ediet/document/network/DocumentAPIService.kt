/*
 * Declares Retrofit calls that all target the userDocuments path. GET is used for reading and
 * form-encoded POST for saving. Each call returns the raw response body as a String, and callers
 * pass their own headers through the HeaderMap.
 */
package com.qualanex.ediet.document.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface DocumentAPIService {
    @GET(Urls.userDocuments)
    suspend fun getAllDocuments(@HeaderMap headerMap: Map<String, String>): String

    /**
     * This call differs from getAllDocuments only in sending documentId as a query parameter on
     * the same path.
     */
    @GET(Urls.userDocuments)
    suspend fun getParticularDocument(
        @HeaderMap headerMap: Map<String, String>,
        @Query("documentId") documentId: String
    ): String

    /**
     * The two save calls send their fields form-encoded in the body rather than in the URL.
     */
    @FormUrlEncoded
    @POST(Urls.userDocuments)
    suspend fun saveDocumentWithoutSign(
        @HeaderMap headerMap: Map<String, String>,
        @Field("documentId") documentId: String,
        @Field("confirmation") confirmation: String
    ): String

    /**
     * This call is the same as saveDocumentWithoutSign, plus a "sign" field that carries
     * signatureUrl.
     */
    @FormUrlEncoded
    @POST(Urls.userDocuments)
    suspend fun saveDocumentWithSign(
        @HeaderMap headerMap: Map<String, String>,
        @Field("documentId") documentId: String,
        @Field("confirmation") confirmation: String,
        @Field("sign") signatureUrl: String
    ): String
}
