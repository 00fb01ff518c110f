/*
 * Base for request objects that turns its own fields into a URL query string by reflection. The
 * constructor fills the shared fields from the application, the telephony utility and shared
 * preferences, and subclasses add their own fields. toPrames walks every non-static field from the
 * runtime class up to this one, lowercases each name as the key, sorts by key and joins the
 * URL-encoded values with '&'. Renaming a field therefore renames its request parameter.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.TelephoneUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 请求的额基类 就是子类请求的公共部分
 * 
 * @类名 BaseRequestInfo
 * 
 */
public class BaseRequestInfo implements Serializable {

	private String DeviceType;// 手机系统

	private String versionName;// 当前版本

	private String IMEI;

	private String UserKey;// token

	private String ChannelName;//渠道名称

	public BaseRequestInfo() {
		DeviceType = "Android";
		IMEI = TelephoneUtil.getIMEI(BaseApplication.getInstance());
		// Missing preferences fall back to "0.0" for the version and "0" for the user key.
		versionName = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance()
				.NOW_APP_VERSION_NAME, "0.0");
		UserKey = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance()
				.VISITOR_ONLY_KEY, "0");
		ChannelName = BaseApplication.getInstance().getChannel();
	}

	/**
	 * 转换请求参数
	 * 
	 * @return
	 * @throws Exception
	 */
	public String toPrames() throws Exception {
		// Only toPrames applies this replacement; calling getProperty directly would send a null
		// IMEI as the text "null".
		if (IMEI == null || IMEI.equals("")) {
			IMEI = "123456789";
		}
		return getProperty();
	}

	/**
	 * 得到属性通过反射机制
	 * 
	 * @return
	 * @throws Exception
	 */
	protected String getProperty() throws Exception {
		Class<?> c = this.getClass();

		StringBuffer sb = new StringBuffer();

		List<ClassInfo> dataList = new ArrayList<ClassInfo>();
		dataList = getRecursion(c, dataList);
		// to sort dataList
		if (dataList.size() > 0) {
			Comparator comp = new SortComparator();
			// Sorting makes the output independent of declaration order, e.g. fields UserKey, IMEI
			// and DeviceType come out as devicetype=...&imei=...&userkey=....
			Collections.sort(dataList, comp);
		}
		for (ClassInfo m : dataList) {
			sb.append("&");
			sb.append(m.key + "=" + URLEncoder.encode(String.valueOf(m.value), "UTF-8"));
		}
		// This class always contributes five non-static fields, so there is always a leading '&'
		// to remove.
		sb.deleteCharAt(0);
		return sb.toString();

	}

	/**
	 * 根据反射遍历属性
	 * 
	 * @param clazz
	 * @param dataList
	 * @return
	 * @throws Exception
	 */
	private List<ClassInfo> getRecursion(Class clazz, List<ClassInfo> dataList) throws Exception {
		Field[] field = clazz.getDeclaredFields();// 得到该类的字段数组
		for (Field f : field) {
			f.setAccessible(true);// 暴力获取私有变量
			if (!Modifier.isStatic(f.getModifiers())) {// 静态变量需要过滤掉
				ClassInfo dataInfo = new ClassInfo();
				dataInfo.key = f.getName().toLowerCase();
				dataInfo.value = String.valueOf(f.get(this));
				dataList.add(dataInfo);
			}
		}
		if (clazz.getSuperclass() == null || clazz.getSuperclass() == Object.class) {
			return dataList;
		}
		return getRecursion(clazz.getSuperclass(), dataList);
	}

	/*
	 * 排序
	 */
	@SuppressWarnings("rawtypes")
	public class SortComparator implements Comparator {

		@Override
		public int compare(Object lhs, Object rhs) {
			ClassInfo a = (ClassInfo) lhs;
			ClassInfo b = (ClassInfo) rhs;
			return a.key.compareTo(b.key);
		}

	}

	/**
	 * 内部类存放key和value
	 * 
	 */
	public class ClassInfo {
		public String key;
		public String value;
	}

}
