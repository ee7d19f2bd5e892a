package tortemex.fullscreenvideostatus.FullScreenViseo;

/**
 * One image feed entry: its full URL and its raw name. The fields are public, so they can change
 * without going through the setters.
 */
class ModelClassForImageList {

    /**
     * Holds the image URL that VideoListAdapter loads into the cell at the same position;
     * strVideoName holds the raw name.
     */
    public String strVideoPath;
    public String strVideoName;

    public ModelClassForImageList(String strVideoPath, String strVideoName) {
        this.strVideoPath = strVideoPath;
        this.strVideoName = strVideoName;
    }

    public String getStrVideoPath() {
        return strVideoPath;
    }

    public void setStrVideoPath(String strVideoPath) {
        this.strVideoPath = strVideoPath;
    }

    public String getStrVideoName() {
        return strVideoName;
    }

    public void setStrVideoName(String strVideoName) {
        this.strVideoName = strVideoName;
    }
}
