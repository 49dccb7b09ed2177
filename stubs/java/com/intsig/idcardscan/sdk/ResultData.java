/* Small replacement for the intsig ID-card scan SDK (com.intsig.idcardscan.sdk), which is not served here. */
package com.intsig.idcardscan.sdk;

import java.io.Serializable;

/** What a scan returns: side, the front's name and id number, the back's validity, the image. */
public class ResultData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean front;
    private final String name;
    private final String id;
    private final String validity;
    private final String trimImagePath;

    ResultData(boolean front, String name, String id, String validity, String trimImagePath) {
        this.front = front;
        this.name = name;
        this.id = id;
        this.validity = validity;
        this.trimImagePath = trimImagePath;
    }

    public boolean isFront() {
        return front;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /** Back side only, e.g. "2015.03.01-2035.03.01". */
    public String getValidity() {
        return validity;
    }

    /** The cropped card image (a JPEG file). */
    public String getTrimImagePath() {
        return trimImagePath;
    }
}
