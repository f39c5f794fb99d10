/*
 * Holds the server base address and the function IDs that pick which server operation a request
 * performs. Each ID is a decimal string, and no two IDs share a value. They are declared out of
 * numeric order and with gaps, for example 2 through 8 after 27 and nothing at 20 or 21. Look up a
 * number by searching rather than by position.
 */
package com.beltetec.reader.config;

public class UrlConstant {

	/**
	 * The base address ends in a slash, so paths appended to it need no leading slash of their
	 * own.
	 */
	public static final String URL_BASE = "http://reader.example:19062/";
	
	public static final String FUNID_LAUNCH="9";// 开屏信息
	public static final String FUNID_UPDARE_VERSION = "10";// 更新信息
	public static final String FUNID_PERSON_PAGE = "11";// 个人界面
	public static final String FUNID_MESSAGE_PAGE = "12";// 消息界面
	
	public static final String FUNID_READED_LIST = "13";// 阅读过的列表
	public static final String FUNID_BOUGHT_LIST = "14";// 已经购买全集
	public static final String FUNID_PERSON_UPDAtE = "15";
	public static final String FUNID_PAY_RECORD = "16";// 支付记录
	public static final String FUNID_DELETE_BOOKBACK = "17";

	public static final String FUNID_ADD_BOOKBACK = "18";
	public static final String FUNID_BOOKBACK = "19";
	/**
	 * BOOK_CONDIR, BOOK_DETIAL, BOOK_BUYCHARPER and later BOOK_GETBUYBOOKCOIN lack the FUNID_
	 * prefix, but they are function IDs in the same set.
	 */
	public static final String BOOK_CONDIR="24"; //目录
	/**
	 * BOOK_DETIAL (23) and FUNID_BOOK_DETAIL (33) are separate IDs, and sending one in place of
	 * the other selects a different operation.
	 */
	public static final String BOOK_DETIAL="23";  //详情
	public static final String BOOK_BUYCHARPER="22";//付费
	public static final String FUNID_BAOYUE="25";    //包月
	public static final String FUNID_BAOYUE_INFO="26";//包月结果
	
	public static final String FUNID_RANK_LIST="27"; //排行榜
	public static final String FUNID_LOGIN="2";  //登入
	public static final String FUNID_REGISTER="4"; //注册
	public static final String FUNID_FORGET_PASSWORD="5";//忘记密码
	public static final String FUNID_OBTAIN_AUTH_CODE="6";//快速登入获取验证码
	public static final String FUNID_PAY_REQUEST="7";//付费请求
	public static final String FUNID_PAY_SUCCEED="8";//付费成功
	public static final String FUNID_CLASS="28";//分类
	public static final String FUNID_SEARCH_PAGE="29";//搜索界面
	public static final String FUNID_SEARCH_BY_KEY="30";//搜索
	
	public static final String FUNID_PREFECT_SELECT="31"; //精选
	public static final String FUNID_BOOK_LIST_FOR_TYPE="32"; //根据分类ID获取列表
	public static final String FUNID_BOOK_DETAIL="33"; //获取详情
	public static final String FUNID_COMMENT_RE="34"; // 评论回复
	public static final String FUNID_COMMENT_PRAISE="35"; // 点赞
	/**
	 * The cancel ID 43 is not next to the praise ID 35, so neither can be derived from the other.
	 */
	public static final String FUNID_COMMENT_PRAISE_CANCEL="43"; // 取消赞
	public static final String FUNID_COMMENT_RE_LIST="36"; // 评论回复列表
	public static final String FUNID_COMMENT_BOOK="37"; // 发表评论
	
	public static final String FUNID_GET_ALL_COMMENT_FOR_BOOK="38"; //获取全部评论
	public static final String FUNID_ONE_KEY_LOGIN="39"; //一键登陆
	public static final String FUNID_UPDARE_USER_DATA="41"; //更新用户资料
	public static final String FUNID_RANK_PAGE="42"; //排行页
	
	public static final String BOOK_GETBUYBOOKCOIN="46"; //购买
	public static final String FUNID_MODIFY_PASSWORD="44"; //修改密码
	public static final String FUNID_FEEDBACK="45"; //意见反馈
	
	public static final String FUNID_SIGNIN_DATE="47";//获取签到日期
	public static final String FUNID_SIGNIN="48";//签到
	public static final String FUNID_GET_PAY_SMS_SET="49";//获取支付短信设置
	public static final String FUNID_GET_AUTH_CODE_SMS="51";//获取手机号的验证码 
	public static final String FUNID_SUBMIT_AUTH_CODE_SMS="52";//提交手机号的验证码 
	public static final String FUNID_ADD_SIGNIN="53";//添加 签到
	public static final String FUNID_AUTO_REGISTER="59";//无密码注册
	
	/**
	 * NEW_RANK is also a function ID despite its name.
	 */
	public static final String NEW_RANK="60";
	public static final String FUNID_RECOMMEND_MORE="62";
	/**
	 * 61 is declared after 62; the order in the source carries no meaning.
	 */
	public static final String FUNID_RECOMMEND_PAGE="61";

}
