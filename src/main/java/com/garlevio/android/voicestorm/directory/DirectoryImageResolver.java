package com.garlevio.android.voicestorm.directory;

import com.garlevio.dsapi.v1.type.DsApiDirectoryUser;
import com.garlevio.dsapi.v1.type.DsApiImageInfo;

import java.util.Map;

/** Gives the avatar renditions of a directory user (item_user_directory). */
public interface DirectoryImageResolver {
    Map<String, DsApiImageInfo> getAvatar(DsApiDirectoryUser user);
}
