// Stand-in for the kaopu core library's base Activity of pages that load over http (no registry serves that library).
package com.kaopu.core.basecontent.base;

/**
 * 网络界面基类：与 BaseActionbarActivity 相同，setContentView 后依次调用各 init 方法
 */
public abstract class BaseHttpActivity extends BaseActionbarActivity {
}
