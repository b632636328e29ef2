/*
 * One block of a guide's content, made of a type tag, two content strings and an identifier. It
 * implements Serializable so that it can travel inside a GuideModel.
 */
package com.rennerel.authenticator.database;

import java.io.Serializable;

public class contentModel implements Serializable {

    String type;
    String content;
    String content2;
    String ID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }


    public void setID(String ID) {
        this.ID = ID;
    }
}
