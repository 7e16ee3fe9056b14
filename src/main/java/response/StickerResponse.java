package response;

// One sticker of a category row in the API's JSON answer (Gson). Each getter reads the field of
// the same name.
public class StickerResponse {

    private String b;
    private String image;

    public String b() {
        return b;
    }

    public String getImage() {
        return image;
    }
}
