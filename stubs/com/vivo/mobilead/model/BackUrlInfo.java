// Stand-in for the vivo ad SDK's back-link info; the stand-in ads open no links, so it keeps nothing.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
