/*
 * Numeric category codes for files, returned by FileItem.getCategoryCode.
 */
package app.model;

public enum  FileType {
    ALL(0), PPT(1), DOC(2), APK(3), ZIP(4), TXT(5), XLS(6), PDF(7), VIDEO(8), IMAGE(9), FILE(10), OTHER(99);
    private int code;
    private FileType( int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
}
