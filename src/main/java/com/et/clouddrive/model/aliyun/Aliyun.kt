/*
 * Mutable data holders for a token pair and a list of named files.
 */
package com.et.clouddrive.model.aliyun

class AliyunToken {
    var access_token: String? = null
    var refresh_token: String? = null
}

class AliyunFileList { var items: List<AliyunFile> = emptyList() }

class AliyunFile { var name: String? = null }
