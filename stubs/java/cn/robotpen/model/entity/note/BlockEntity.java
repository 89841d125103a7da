/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.entity.note): one page ("block")
 * of a note: its key, its place in the note, the paper page it stands for and its background. */
package cn.robotpen.model.entity.note;

public class BlockEntity {
    private String noteKey;
    private String blockKey;
    private int sort;
    private int page;
    private String bgPhoto;

    public String getNoteKey() {
        return noteKey;
    }

    public void setNoteKey(String noteKey) {
        this.noteKey = noteKey;
    }

    public String getBlockKey() {
        return blockKey;
    }

    public void setBlockKey(String blockKey) {
        this.blockKey = blockKey;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getBgPhoto() {
        return bgPhoto;
    }

    public void setBgPhoto(String bgPhoto) {
        this.bgPhoto = bgPhoto;
    }
}
