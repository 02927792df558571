package cn.nortaro.cnt.support.model;

import java.util.Date;

/**
 * A word that the clipboard monitor does not look up. Stored by ObjectBox as described in
 * BlacklistData_ and MyObjectBox.
 */
public class BlacklistData {

    private Long id;
    private String word;
    private Date createdTime;

    public BlacklistData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }
}
