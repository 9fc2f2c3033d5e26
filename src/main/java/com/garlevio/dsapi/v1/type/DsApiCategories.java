/*
 * Category list, the default landing category's id and whether subscribing is enabled.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiCategories {
    public List<DsApiCategory> categories;
    public long landingPageDefaultCategory;
    public boolean enableCategorySubscription;
}
