/*
 * Event types are kept as static nested classes. isShowMoreEvent carries a second-level menu name
 * and id, both fixed at construction.
 */
package com.zalrezo.gundam.tools.hszz.event;

public class Event {
    /**
     * Description 显示(标题非空)或收起(标题为空)二级菜单的"更多"卡组
     */
    public static class isShowMoreEvent {
        private String title;
        private int id;

        /**
         * @param title 二级菜单名称
         * @param id 二级菜单 id
         */
        public isShowMoreEvent(String title, int id) {
            this.title = title;
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
    }
}
