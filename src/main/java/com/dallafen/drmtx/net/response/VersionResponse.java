package com.dallafen.drmtx.net.response;

/*
*
* {
  "platform": "string",
  "version": "string",
  "versionInt": 0,
  "url": "string",
  "content": "string",
  "forced": 0
}
* */

public class VersionResponse {
	public String platform;//String	是	操作系统平台，Android、iOS
	public String version;//String	是	版本号，格式：x.y.z
	public String name;//版本名称
	/**
	 * For example, 1.2.3 gives 1002003000; an x of 3 or more exceeds int's maximum.
	 */
	public int versionInt;//int	是	版本号整型格式：x*1000000000 + y*1000000 + z*1000
	public String url;//String	是	更新包下载路径
	public String content;//String	是	更新内容
	/**
	 * An absent value reads 0, which means a forced update.
	 */
	public int forced;//int	是	状态：0-强制更新，1-不强制更新
}
