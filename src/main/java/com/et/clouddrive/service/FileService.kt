/*
 * Fetches a folder listing from the Aliyun Drive web API by first trading the stored refresh token
 * for a new access token, then posting a fixed list query with that token. Both methods store the
 * rotated tokens on success and are synchronized on the instance, so one thread's refresh and use
 * cannot interleave with another's.
 */
package com.et.clouddrive.service

import com.alibaba.fastjson.JSON
import com.et.clouddrive.model.aliyun.AliyunFileList
import com.et.clouddrive.model.aliyun.AliyunToken
import com.et.clouddrive.service.interfaces.IFileService
import com.et.clouddrive.util.HttpUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.springframework.beans.factory.annotation.Value
import org.springframework.stereotype.Service

@Service
class FileService: IFileService {

    /**
     * The list path is appended to the configured host, or to the default host when none is set.
     */
    @Value("\${aliyun.host:https://api.aliyundrive.com}/v2/file/list")
    private lateinit var aliyunFileListUrl: String
    @Value("\${aliyun.host:https://websv.aliyundrive.com}/token/refresh")
    private lateinit var aliyunRefreshTokenUrl: String
    /**
     * Each successful refresh replaces this value, and the next refresh sends the newest one.
     */
    private var refreshToken = "YOUR_REFRESH_TOKEN"
    private var token = "YOUR_ACCESS_TOKEN"
    private val logger: Logger = LoggerFactory.getLogger(FileService::class.java)

    @Synchronized
    override fun getFileList(): AliyunFileList {
        logger.info("getting the file list")
        // 首先更新token
        val tokenResult = HttpUtil.postGetToken(aliyunRefreshTokenUrl, "{\"refresh_token\":\"$refreshToken\"}")
        // Only a reply containing access_token counts as a successful refresh.
        if (!tokenResult.isNullOrEmpty() && tokenResult.contains("access_token")) {
            val tokenResultJson = JSON.parseObject(tokenResult, AliyunToken::class.java)
            // If either token field is missing from the reply, the !! throws a
            // NullPointerException.
            refreshToken = tokenResultJson.refresh_token!!
            token = tokenResultJson.access_token!!
            // 获取列表
            val result = HttpUtil.postGetList(aliyunFileListUrl, "{\"limit\":50,\"marker\":null,\"drive_id\":\"358447\",\"parent_file_id\":\"5fb9e7e8ae205d4c0a4e4305b6609f1f9dce5a92\",\"image_thumbnail_process\":\"image/resize,w_160/format,jpeg\",\"image_url_process\":\"image/resize,w_1920/format,jpeg\",\"video_thumbnail_process\":\"video/snapshot,t_0,f_jpg,w_300\",\"fields\":\"*\",\"order_by\":\"updated_at\",\"order_direction\":\"DESC\"}", token)
            return JSON.parseObject(result, AliyunFileList::class.java)
        }else{
            logger.error("cannot get the new token {}", tokenResult)
        }
        // A failed refresh returns an empty AliyunFileList rather than throwing.
        return AliyunFileList()
    }

    @Synchronized
    override fun getToken(): AliyunToken {
        // Unlike getFileList, this reply is parsed without checking it first.
        return JSON.parseObject(HttpUtil.postGetToken(aliyunRefreshTokenUrl, "{\"refresh_token\":\"$refreshToken\"}"), AliyunToken::class.java).also {
            refreshToken = it.refresh_token!!
            token = it.access_token!!
        }
    }
}
