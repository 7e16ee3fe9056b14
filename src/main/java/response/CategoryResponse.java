/*
 * Gson fills the private fields by reflection, matching each JSON key to the field of that name,
 * and the getters only read them back; there are no setters.
 */
package response;

import java.util.List;

// One category row of the API's JSON answer (Gson). Each getter reads the field of the same name.
public class CategoryResponse {

    /**
     * Boxed, so a row without an id gives null here, and calling intValue() on that null throws.
     */
    private Integer id;
    private String image;
    /**
     * Like every String field here, null when its key is missing from the row.
     */
    private String f;
    private String i;
    private String o;
    private String c;
    private String g;
    private String t;
    private String b;
    private String u;
    private String w;
    private String v;
    private String j;
    private String k;
    private String h;
    private String e;
    private String a;
    private String q;
    private String m;
    private String x;
    private String n;
    private String r;
    /**
     * Null, not empty, when the JSON row has no stickers key.
     */
    private List<StickerResponse> stickers;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String f() {
        return f;
    }

    public String i() {
        return i;
    }

    public String o() {
        return o;
    }

    public String c() {
        return c;
    }

    public String g() {
        return g;
    }

    public String t() {
        return t;
    }

    public String b() {
        return b;
    }

    public String u() {
        return u;
    }

    public String w() {
        return w;
    }

    public String v() {
        return v;
    }

    public String j() {
        return j;
    }

    public String k() {
        return k;
    }

    public String h() {
        return h;
    }

    public String e() {
        return e;
    }

    public String a() {
        return a;
    }

    public String q() {
        return q;
    }

    public String m() {
        return m;
    }

    public String x() {
        return x;
    }

    public String n() {
        return n;
    }

    public String r() {
        return r;
    }

    public List<StickerResponse> getStickers() {
        return stickers;
    }
}
