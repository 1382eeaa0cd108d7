/*
 * Holds one row of the CATEGORY table: an id, a name, an image name and a new flag. CATEGORYDao
 * builds it with the four-argument constructor when reading and reads its getters when binding
 * inserts. Every field is boxed, so a NULL column stays null instead of becoming 0 or false.
 */
package com.cylaren.islamicfactresource.db.dao;

/**
 * Entity mapped to table CATEGORY.
 */
public class CATEGORY {

    /**
     * Null until the row is inserted.
     */
    private Long id;
    private String name;
    private String imageName;
    private Boolean ISNEW;

    public CATEGORY() {
    }

    public CATEGORY(Long id) {
        this.id = id;
    }

    public CATEGORY(Long id, String name, String imageName, Boolean ISNEW) {
        this.id = id;
        this.name = name;
        this.imageName = imageName;
        this.ISNEW = ISNEW;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Boolean getISNEW() {
        return ISNEW;
    }

    public void setISNEW(Boolean ISNEW) {
        this.ISNEW = ISNEW;
    }

}
