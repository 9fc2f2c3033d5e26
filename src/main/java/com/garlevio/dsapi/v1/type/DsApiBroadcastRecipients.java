package com.garlevio.dsapi.v1.type;

public class DsApiBroadcastRecipients {
    public long total;
    public DsApiUserOverview orgHierarchyManager;
    public String orgHierarchyType;

    public DsApiEnums.OrganizationalSearchTypeEnum getOrgHierarchyType() {
        return DsApiEnums.parse(DsApiEnums.OrganizationalSearchTypeEnum.class, orgHierarchyType);
    }
}
