package com.garlevio.dsapi.v1.type;

import java.util.List;

/** One module of a custom page: a titled list of posts, trending posts of a type, or links. */
public class DsApiCustomPage {
    public long id;
    public String title;
    public String moduleType;
    public String trendingType;
    public List<DsApiPost> posts;
    public List<DsApiCustomLink> links;

    public DsApiEnums.TrendingTypeEnum getTrendingType() {
        return DsApiEnums.parse(DsApiEnums.TrendingTypeEnum.class, trendingType);
    }
}
