package com.garlevio.dsapi.v1.type;

import java.util.List;

/** The modules of the custom page shown in one dedicated area. */
public class DsApiCustomPages {
    public List<DsApiCustomPage> pages;
}
