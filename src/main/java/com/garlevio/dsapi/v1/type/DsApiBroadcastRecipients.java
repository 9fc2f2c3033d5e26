/*
 * Who a broadcast went to: a total, listed users and an org-hierarchy manager; getOrgHierarchyType
 * gives null for an unknown type.
 */
package com.garlevio.dsapi.v1.type;

import java.util.List;

public class DsApiBroadcastRecipients {
    public long total;
    public List<DsApiUserOverview> users;
    public DsApiUserOverview orgHierarchyManager;
    public String orgHierarchyType;

    public DsApiEnums.OrganizationalSearchTypeEnum getOrgHierarchyType() {
        return DsApiEnums.parse(DsApiEnums.OrganizationalSearchTypeEnum.class, orgHierarchyType);
    }
}
