/*
 * Keeps the app's persisted settings in one static class, each value stored through
 * PreferenceManager under a fixed key. It holds the logged-in user's identity, school, points,
 * role flags and per-user first-launch state. Lists of subjects, grades, categories and PDF pages
 * are stored as JSON text. Some flags use encoded values rather than plain booleans, so callers
 * should go through these accessors instead of reading the keys directly. The one piece of
 * in-memory state is the cached cookie header array, which setHeaders keeps in step with the
 * persisted cookie.
 */
package com.renletix.aixuebenstu.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.PdfPage;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.classspace.ClassSpaceCategory;
import com.renletix.aixuebenstu.model.studentspace.StudentSpaceCategory;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtil {
	private static final String SHOW_SPLASH = "is_first";
	private static final String NETWORK_FLAG = "NetworkFlag";
    private static final String USER_CODE = "user_code";
    private static final String USER_PASSWORD = "password";
    private static final String USER_HXID = "user_hxid";
    private static final String USER_ID = "userId";
	private static final String USER_FIRST_IN = "firstIn";
	private static final String PEN_TYPE = "pen_type";
	private static final String SUBJECT_LIST = "subject_list";
	private static final String GRADE_LIST = "grade_list";
	private static final String SCHOOL_ID = "school_id";
	private static final String SCHOOL_PRE = "school_pre";
	private static final String USER_NAME = "user_name";
	private static final String USER_PHOTO = "user_photo";
	private static final String USER_AVAILABLE_POINT = "available_point";
	private static final String USER_TOTAL_POINT = "total_point";
	private static final String NEW_PEN = "new_pen";
	private static final String STUDENT_SPACE_CATEGORY_LIST = "student_space_category_list";
	private static final String CLASS_SPACE_CATEGORY_LIST = "class_space_category_list";
	private static final String IS_STUDENT_LEADER = "is_student_leader";
	private static final String IS_STUDENT_MASTER = "is_student_master";
	private static final String IS_HOME_CLICK = "is_home_click";
    private static final String PDF_PAGE = "user_pdf_page";
	private static final String IS_CLASS_SPACE_PUBLISHER = "is_class_space_publisher";
	private static final String IS_CLOUD_WATCH = "is_cloud_watch";
	private static final String IS_ALLOWED_REVOKE = "is_allowed_revoke";
	public static final String COOKIE = "Cookie";
	/**
	 * Lazily built single-element array holding the Cookie header; it is shared by every caller of
	 * getHeaders and is updated in place by setHeaders.
	 */
	private static Header[] headers;

	public static String getUserCode() {
		return PreferenceManager.getValueByKey(USER_CODE);
	}

	public static void setUserCode(String userCode) {
		PreferenceManager.save(USER_CODE,userCode);
	}

	public static String getPassword() {
		return PreferenceManager.getValueByKey(USER_PASSWORD);
	}

	public static void setPassword(String password) {
		PreferenceManager.save(USER_PASSWORD,password);
	}

	public static String getUserName() {
		return PreferenceManager.getValueByKey(USER_NAME);
	}

	public static void setUserName(String userName) {
		PreferenceManager.save(USER_NAME,userName);
	}

    public static long getUserId() {
        return PreferenceManager.getLong(USER_ID);
    }

    public static void setUserId(long userId) {
        PreferenceManager.save(USER_ID,userId);
    }

	public static String getUserHxid() {
		return PreferenceManager.getValueByKey(USER_HXID);
	}

	public static void setUserHxid(String userHxid) {
		PreferenceManager.save(USER_HXID,userHxid);
	}

	public static String getUserPhoto() {
		return PreferenceManager.getValueByKey(USER_PHOTO);
	}

	public static void setUserPhoto(String userPhoto) {
		PreferenceManager.save(USER_PHOTO,userPhoto);
	}

	public static int getUserTotalPoint() {
		return PreferenceManager.getInt(USER_TOTAL_POINT);
	}

	public static void setUserTotalPoint(int userTotalPoint) {
		PreferenceManager.save(USER_TOTAL_POINT,userTotalPoint);
	}

	public static int getUserAvailablePoint() {
		return PreferenceManager.getInt(USER_AVAILABLE_POINT);
	}

	public static void setUserAvailablePoint(int userAvailablePoint) {
		PreferenceManager.save(USER_AVAILABLE_POINT,userAvailablePoint);
	}

	/**
	 * The key is the user id joined to a fixed suffix (id 42 gives "42firstIn"), so each user has
	 * an independent flag; it reads true until setFirstIn stores otherwise for that id.
	 */
	public static boolean isFirstIn(long userId) {
		return (Boolean) PreferenceManager.get(userId + USER_FIRST_IN, true);
	}
	
	public static void setFirstIn(long userId,boolean isFirstIn) {
		PreferenceManager.save(userId + USER_FIRST_IN,isFirstIn);
	}

	private static int getNetworkFlag() {
		return PreferenceManager.getInt(NETWORK_FLAG);
	}

	private static void setNetworkFlag(int networkFlag) {
		PreferenceManager.save(NETWORK_FLAG,networkFlag);
	}

	//1 内网 2 外网，未设置(0)时默认外网
	public static boolean isUseOuterNetwork() {
		int networkFlag=getNetworkFlag();
		if (networkFlag==0) {
			networkFlag=2;
		}
		return networkFlag==2;
	}

	/**
	 * Stores only 1 or 2, never 0, so once called, the default branch in isUseOuterNetwork no
	 * longer applies.
	 */
	public static void setUseOuterNetwork(boolean useOuterNetwork) {
		int networkFlag=1;
		if(useOuterNetwork) {
			networkFlag=2;
		} else {
			networkFlag=1;
		}
		setNetworkFlag(networkFlag);
	}

    /**
     * The stored string is "1" when the splash is suppressed; any other value, including an unset
     * one, means the splash is shown.
     */
    public static boolean isShowSplash() {
		return !"1".equals(PreferenceManager.getValueByKey(SHOW_SPLASH));
	}
	
	public static void setShowSplash(boolean isShowSplash) {
		// Inverted encoding: setShowSplash(false) saves "1", after which isShowSplash returns
		// false; setShowSplash(true) saves "0".
		PreferenceManager.save(SHOW_SPLASH,!isShowSplash?"1":"0");
	}

	/**
	 * Inverted int encoding: 0 means a new pen and 1 means not, matching setNewPen.
	 */
	public static boolean isNewPen() {
		return (PreferenceManager.getInt(NEW_PEN) == 0);
	}

	public static void setNewPen(boolean newPen) {
		PreferenceManager.save(NEW_PEN,newPen?0:1);
	}

	public static String getCookie() {
		return PreferenceManager.getValueByKey(COOKIE);
	}

	/**
	 * On first use the header is built from the persisted cookie, with "" as the default, so
	 * requests made after a restart still carry the saved cookie.
	 */
	public static Header[] getHeaders() {
		if(headers==null) {
			setHeaders(String.valueOf(PreferenceManager.get(COOKIE, "")));
		}
		return headers;
	}

	/**
	 * Replaces element 0 of the existing array rather than creating a new one, so arrays already
	 * returned by getHeaders see the new cookie. The cookie is also saved, so getCookie and later
	 * restarts return the same value.
	 */
	public static void setHeaders(String cookie) {
		if(headers==null) {
			headers = new Header[1];
		}
		BasicHeader header = new BasicHeader(COOKIE, cookie);
		headers[0] = header;
		PreferenceManager.save(COOKIE, cookie);
	}

	public static String getSchoolPre() {
		return PreferenceManager.getValueByKey(SCHOOL_PRE);
	}

	public static void setSchoolPre(String schoolPre) {
		PreferenceManager.save(SCHOOL_PRE,schoolPre);
	}

	public static long getSchoolId() {
		return PreferenceManager.getLong(SCHOOL_ID);
	}

	public static void setSchoolId(long schoolId) {
		PreferenceManager.save(SCHOOL_ID,schoolId);
	}

	/**
	 * A missing or empty value yields a new empty list rather than null. The TypeReference lets
	 * fastjson build Subject elements instead of generic maps. The other list getters follow the
	 * same pattern.
	 */
	public static List<Subject> getSubject() {
		String jsonString = PreferenceManager.getValueByKey(SUBJECT_LIST);
		if (StringUtil.isEmpty(jsonString)) {
			return new ArrayList<Subject>();
		}
		return JSON.parseObject(jsonString, new TypeReference<List<Subject>>() {});
	}

	public static void setSubject(List<Subject> subjectList) {
		// The true argument makes fastjson write pretty-formatted JSON; getSubject reads it back
		// with the matching element type.
		PreferenceManager.save(SUBJECT_LIST,JSON.toJSONString(subjectList, true));
	} 

	public static List<Grade> getGrade() {
		String jsonString = PreferenceManager.getValueByKey(GRADE_LIST);
		if (StringUtil.isEmpty(jsonString)) {
			return new ArrayList<Grade>();
		}
		return JSON.parseObject(jsonString, new TypeReference<List<Grade>>() {});
	}

	public static void setGrade(List<Grade> gradeList) {
		PreferenceManager.save(GRADE_LIST,JSON.toJSONString(gradeList, true));
	}

	public static String getPenType() {
		// Falls back to "2" when the stored value is null or empty; otherwise the stored string is
		// returned unchanged.
		return (PreferenceManager.getValueByKey(PEN_TYPE)!=null&&!PreferenceManager.getValueByKey(PEN_TYPE).equals(""))?PreferenceManager.getValueByKey(PEN_TYPE):"2";
	}
	
	public static void setPenType(String penType){
		PreferenceManager.save(PEN_TYPE,penType);
	}
	public static boolean isFromHomeClick() {
		return PreferenceManager.getBoolean(IS_HOME_CLICK);
	}

	public static void setIsFromHomeClick(boolean isHomeClick) {
		PreferenceManager.save(IS_HOME_CLICK,isHomeClick);
	}
	/**
	 * Returns an empty list when nothing has been saved yet; otherwise parses the JSON written by
	 * setStudentSpaceCategory.
	 */
	public static List<StudentSpaceCategory> getStudentSpaceCategory() {
		String jsonString = PreferenceManager.getValueByKey(STUDENT_SPACE_CATEGORY_LIST);
		if (StringUtil.isEmpty(jsonString)) {
			return new ArrayList<StudentSpaceCategory>();
		}
		return JSON.parseObject(jsonString, new TypeReference<List<StudentSpaceCategory>>() {});
	}

	public static void setStudentSpaceCategory(List<StudentSpaceCategory> studentSpaceCategoryList) {
		PreferenceManager.save(STUDENT_SPACE_CATEGORY_LIST,JSON.toJSONString(studentSpaceCategoryList, true));
	}

	/**
	 * Returns an empty list when nothing has been saved yet; otherwise parses the JSON written by
	 * setClassSpaceCategory.
	 */
	public static List<ClassSpaceCategory> getClassSpaceCategory() {
		String jsonString = PreferenceManager.getValueByKey(CLASS_SPACE_CATEGORY_LIST);
		if (StringUtil.isEmpty(jsonString)) {
			return new ArrayList<ClassSpaceCategory>();
		}
		return JSON.parseObject(jsonString, new TypeReference<List<ClassSpaceCategory>>() {});
	}

	public static void setClassSpaceCategory(List<ClassSpaceCategory> classSpaceCategoryList) {
		PreferenceManager.save(CLASS_SPACE_CATEGORY_LIST,JSON.toJSONString(classSpaceCategoryList, true));
	}

	public static boolean isStudentLeader() {
		return PreferenceManager.getBoolean(IS_STUDENT_LEADER);
	}

	public static void setIsStudentLeader(boolean isStudentLeader) {
		PreferenceManager.save(IS_STUDENT_LEADER,isStudentLeader);
	}

	public static boolean isStudentMaster() {
		return PreferenceManager.getBoolean(IS_STUDENT_MASTER);
	}

	public static void setIsStudentMaster(boolean isStudentMaster) {
		PreferenceManager.save(IS_STUDENT_MASTER,isStudentMaster);
	}
	/**
	 * True if either role flag is set; each flag is read separately from its own key.
	 */
	public static boolean isStudentLeaderOrMaster() {
		return isStudentLeader()||isStudentMaster();
	}

    /**
     * Returns an empty list when nothing has been saved yet; otherwise parses the JSON list
     * written by setPdfPage.
     */
    public static List<PdfPage> getPdfPage() {
        String jsonString = PreferenceManager.getValueByKey(PDF_PAGE);
        if (StringUtil.isEmpty(jsonString)) {
            return new ArrayList<PdfPage>();
        }
        return JSON.parseObject(jsonString, new TypeReference<List<PdfPage>>() {});
    }

    public static void setPdfPage(List<PdfPage> list) {
        PreferenceManager.save(PDF_PAGE, JSON.toJSONString(list, true));
    }
	public static boolean isClassSpacePublisher() {
		return PreferenceManager.getBoolean(IS_CLASS_SPACE_PUBLISHER);
	}

	public static void setIsClassSpacePublisher(boolean isPublisher) {
		PreferenceManager.save(IS_CLASS_SPACE_PUBLISHER,isPublisher);
	}
	public static boolean isCloudWatch() {
		return PreferenceManager.getBoolean(IS_CLOUD_WATCH);
	}

	public static void setIsCloudWatch(boolean isCloudWatch) {
		PreferenceManager.save(IS_CLOUD_WATCH,isCloudWatch);
	}
	public static boolean isAllowedRevoke() {
		return PreferenceManager.getBoolean(IS_ALLOWED_REVOKE);
	}

	public static void setIsAllowedRevoke(boolean isAllowedRevoke) {
		PreferenceManager.save(IS_ALLOWED_REVOKE,isAllowedRevoke);
	}

}
