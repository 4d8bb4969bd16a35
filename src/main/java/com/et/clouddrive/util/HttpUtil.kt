/*
 * Posts JSON strings through one shared client and returns the raw response text.
 */
package com.et.clouddrive.util

import org.springframework.web.client.RestClient

object HttpUtil {

    private val client = RestClient.builder().defaultHeader("Content-Type", "application/json").build()

    /**
     * Errors, including non-2xx statuses, become null.
     */
    fun postGetToken(url: String, json: String) = runCatching { client.post().uri(url).body(json).retrieve().body(String::class.java) }.getOrNull()

    /**
     * Errors propagate here, and the token is sent in a Bearer header.
     */
    fun postGetList(url: String, json: String, token: String) = client.post().uri(url).headers { it.setBearerAuth(token) }.body(json).retrieve().body(String::class.java)
}
