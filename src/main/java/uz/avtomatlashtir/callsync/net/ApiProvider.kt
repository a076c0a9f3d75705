package uz.avtomatlashtir.callsync.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The company's call server; the paths are listed in the README. */
interface CallSyncApi {
    @POST("api/login")
    suspend fun login(@Body body: LoginRequest): LoginResponse

    @POST("api/sims")
    suspend fun reportSims(@Body body: ReportSimsRequest): ReportSimsResponse

    /** days for a fixed period, or from/to (yyyy-MM-dd) for a range; null ones are left out. */
    @GET("api/my-report")
    suspend fun myReport(
        @Query("days") days: Int?,
        @Query("from") from: String?,
        @Query("to") to: String?,
    ): MyReportResponse
}

object ApiProvider {

    /** baseUrl as the user typed it; token and deviceId are sent on each call when set. */
    fun create(baseUrl: String, token: String, deviceId: String = ""): CallSyncApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val req = chain.request().newBuilder()
            if (token.isNotBlank()) req.header("Authorization", "Bearer $token")
            if (deviceId.isNotBlank()) req.header("X-Device-Id", deviceId)
            chain.proceed(req.build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(CallSyncApi::class.java)
    }
}
