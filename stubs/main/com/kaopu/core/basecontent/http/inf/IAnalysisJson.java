// Stand-in for the kaopu core library's response parser interface (no registry serves that library).
package com.kaopu.core.basecontent.http.inf;

/**
 * 把服务器返回的字符串解析成对象
 */
public interface IAnalysisJson {
    Object getData(String content);
}
