/*
 * Holds one saved video's local file path, the value MyDownloadAdapter loads, plays, shares and
 * deletes; the field is public beside its accessors.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

public class MyDownloadModelClass {

    public String strVideoDownloadPath;

    public MyDownloadModelClass(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }

    public String getStrVideoDownloadPath() {
        return strVideoDownloadPath;
    }

    public void setStrVideoDownloadPath(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }
}
