package com.dallafen.drmtx.net.response;

public class TextResponse {

    /**
     * id : 23
     * topCategoryId : 3
     * scienceType : 0
     * categoryName : null
     * secondaryCategoryId : 3
     * secondaryName : null
     * title : 我的勺子
     * cover : /mnt/dfs/0/group1/M00/00/E5/rBH8ZmhiCzKAb4zWAADx2yGfltE08.png
     * video : null
     * content : <p>位元組</p>
     * userId : 4
     * pageView : 0
     * scienceTypeText : 图文
     * delFlag : false
     * createBy : admin
     * createTime : 2021-12-28 14:18:51
     * isCollect : true
     * updateBy :
     * updateTime : 2021-12-28 14:22:25
     * sciencePopularId : null
     * isTop : true
     */

    public int id;
    public int topCategoryId;
    public String scienceType;
    public Object categoryName;
    public int secondaryCategoryId;
    public Object secondaryName;
    public String title;
    public String cover;
    public String video;
    /**
     * Holds HTML markup; the sample shows a paragraph tag.
     */
    public String content;
    public int userId;
    public int pageView;
    public Object scienceTypeText;
    public boolean delFlag;
    public String createBy;
    public String createTime;
    public boolean isCollect;
    public String updateBy;
    public String updateTime;
    /**
     * Boxed so the sample's null survives; unboxing it directly into an int would throw
     * NullPointerException.
     */
    public Integer sciencePopularId;
    public boolean isTop;
}
