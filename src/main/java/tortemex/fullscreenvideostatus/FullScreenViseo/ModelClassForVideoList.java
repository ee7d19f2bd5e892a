/*
 * Holds one video entry: the full path that MainActivity builds from the base plus the entry, and
 * the bare entry as the name, both public and also reachable through plain getters and setters.
 */
package tortemex.fullscreenvideostatus.FullScreenViseo;

class ModelClassForVideoList
{
    public String strVideoPath;
    public String strVideoName;

    public ModelClassForVideoList(String strVideoPath, String strVideoName)
    {
        this.strVideoPath = strVideoPath;
        this.strVideoName = strVideoName;
    }

    public String getStrVideoPath()
    {
        return strVideoPath;
    }

    public void setStrVideoPath(String strVideoPath)
    {
        this.strVideoPath = strVideoPath;
    }

    public String getStrVideoName()
    {
        return strVideoName;
    }

    public void setStrVideoName(String strVideoName)
    {
        this.strVideoName = strVideoName;
    }
}
