/*
 * Declares the GET endpoints /files and /token. Under a rest controller, each returned object is
 * serialized into the response body.
 */
package com.et.clouddrive.service.interfaces

import com.et.clouddrive.model.aliyun.AliyunFileList
import com.et.clouddrive.model.aliyun.AliyunToken
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RestController

@RestController
interface IFileService {

    @GetMapping("/files")
    fun getFileList(): AliyunFileList

    @GetMapping("/token")
    fun getToken(): AliyunToken
}
