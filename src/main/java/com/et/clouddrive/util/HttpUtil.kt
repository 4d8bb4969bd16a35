package com.et.clouddrive.util

import org.springframework.http.MediaType
import org.springframework.web.client.RestClient

object HttpUtil {

    private val client = RestClient.create()

    fun postGetToken(url: String, json: String) = runCatching { post(url, json, null) }.getOrNull()

    fun postGetList(url: String, json: String, token: String) = post(url, json, token)

    private fun post(url: String, json: String, token: String?) = client.post().uri(url).contentType(MediaType.APPLICATION_JSON)
        .headers { if (token != null) it.setBearerAuth(token) }.body(json).retrieve().body(String::class.java)
}
