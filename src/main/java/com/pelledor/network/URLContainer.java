/*
 * Builds request URLs for the content API by joining a base domain with fixed endpoint paths and,
 * for single-item lookups, an id query parameter. Every builder reads the mutable TENGE_DOMAIN at
 * call time, so that field must be assigned before any URL is built. If it is still null,
 * StringBuilder appends the text "null" instead of failing.
 */
package com.pelledor.network;

import com.pelledor.smart.TenGe;

public class URLContainer {
	/*********** 腾格官方域名以及图片域名 **********/
	public static final String OFFICIAL_TENGE_DOMAIN = "http://api.sample.example/api";
	
	public static final String OFFICIAL_IMAGE_TENGE_DOMAIN ="http://images.sample.example/";

	/*********** 测试域名以及图片测试域名  **********/
	public static final String TEST_TENGE_DOMAIN = "http://test.api.sample.example/api";

	public static final String TEST_IMAGE_TENGE_DOMAIN = "http://api.sample.example/";

	public static String HTTP = "http://";

	/**
	 * Base used by every builder below. It is not set in this class and is read on each call, so
	 * reassigning it redirects all URLs built afterwards.
	 */
	public static String TENGE_DOMAIN;

	/**
	 * Image base, set outside this class. None of the builders here read it.
	 */
	public static String TENGE_IMAGE_DOMAIN;

	/************* 获取首页广告的地址 ************/
	/** 首页广告 */
	public static final String GET_FIRSTPAGE_AD = "/Ad/GetFirstPageAd";

	/********** 获取时间地址 **********************/
	/** 获取时间的地址标识 */
	public static final String GET_TIMES = "/Times/GetTimes";

	/*********** 获取广告内容 ******************/
	/** 获取广告内容 */
	public static final String GET_AD_CONTENT = "/Ad/GetAdContent";

	/************ 获取Diagram列表  ****************/

	/** 获取Diagram列表的域名后缀 */
	public static final String GET_DIAGRAM_LIST = "/Diagram/GetDiagramList";

	/** 获取Diagram具体内容 */
	public static final String GET_DIAGRAM_CONTENT = "/Diagram/GetDiagramContent";

	/********** 获取小说列表相关 **********************/

	/** 小说列表 */
	public static final String GET_NOVEL_LIST = "/Novel/GetNovelList";

	/** 获取小说的具体内容 */
	public static final String GET_NOVEL_CONTENT = "/Novel/GetNovelContent";

	/********* 获取批评列表相关 ***********************/
	/** 批评列表 */
	public static final String GET_CRITIC_LIST = "/Critic/GetCriticList";

	/** 获取批评内容 */
	public static final String GET_CRITIC_CONTENT = "/Critic/GetCriticContent";

	/** 
	 * 获取时间地址
	 * @param id  请求的id值
	 * @param type 请求的类型
	 */
	public static String getTimesUrl(int id, int type) {
		// Example: with id 5 and type 2 the result is TENGE_DOMAIN followed by
		// /Times/GetTimes?id=5&type=2. Values are appended without encoding, and ints need no
		// escaping.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(TENGE_DOMAIN).append(GET_TIMES);
		sBuilder.append("?id=");
		sBuilder.append(id);
		sBuilder.append("&type=");
		sBuilder.append(type);
		return sBuilder.toString();
	}

	/** 
	 * 获取广告地址
	 * @param id  广告的id值
	 */
	public static String getADContent(int id) {
		// Same id-only pattern as the diagram, novel and critic content builders; only the path
		// differs.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(TENGE_DOMAIN).append(GET_AD_CONTENT);
		sBuilder.append("?id=");
		sBuilder.append(id);
		return sBuilder.toString();
	}

	/**
	 * 获取Diagram内容    
	 * @param id 获得Diagram内容的id值作为标志
	 */
	public static String getDiagramContent(int id) {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(TENGE_DOMAIN).append(GET_DIAGRAM_CONTENT);
		sBuilder.append("?id=");
		sBuilder.append(id);
		return sBuilder.toString();
	}

	/** 
	 * 获取列表地址
	 * @param type  获取列表种类的标志：1 批评，2 小说，3 Diagram，其余按批评处理
	 */
	public static String getList(int type) {
		StringBuilder sBuilder = new StringBuilder();
		// Unknown types, including 0 and negatives, reach the default branch and return the critic
		// list URL, so a wrong type never throws. List URLs carry no query parameters.
		switch (type) {
		case TenGe.TYPE_FILM_CRITIC:
			sBuilder.append(TENGE_DOMAIN).append(GET_CRITIC_LIST);
			break;
		case TenGe.TYPE_NOVEL:
			sBuilder.append(TENGE_DOMAIN).append(GET_NOVEL_LIST);
			break;
		case TenGe.TYPE_BEAUTY_DIAGRAM:
			sBuilder.append(TENGE_DOMAIN).append(GET_DIAGRAM_LIST);
			break;
		default:
			sBuilder.append(TENGE_DOMAIN).append(GET_CRITIC_LIST);
			break;
		}
		return sBuilder.toString();
	}

	/** 
	 * 获取小说内容地址
	 * @param id 小说的id值
	 */
	public static String getNovelContent(int id) {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(TENGE_DOMAIN).append(GET_NOVEL_CONTENT);
		sBuilder.append("?id=");
		sBuilder.append(id);
		return sBuilder.toString();
	}

	/**
	 * 获取批评的具体内容
	 * @param id 获取内容的id值
	 */
	public static String getCriticContent(int id) {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(TENGE_DOMAIN).append(GET_CRITIC_CONTENT);
		sBuilder.append("?id=");
		sBuilder.append(id);
		return sBuilder.toString();
	}

	/**
	 * 获取首页广告地址
	 * 获取首页广告不需要参数因此没有id
	 */
	public static String getFirstPageAd() {
		// No query string is added, so the URL is just the domain plus the path.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(TENGE_DOMAIN).append(GET_FIRSTPAGE_AD);
		return sBuilder.toString();
	}

}
