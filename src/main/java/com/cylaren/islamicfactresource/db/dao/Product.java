/*
 * Holds one row of the PRODUCT table, an id and an integer status, as ProductDao reads and writes
 * it. Both fields are boxed, so a NULL column stays null rather than 0.
 */
package com.cylaren.islamicfactresource.db.dao;

/**
 * Entity mapped to table PRODUCT.
 */
public class Product {

    /**
     * Null until the row is inserted.
     */
    private Long id;
    /**
     * 0 when the app is free, 1 when the full version is purchased (see
     * InAppUpgrateClass.APP).
     */
    private Integer status;

    public Product() {
    }

    public Product(Long id) {
        this.id = id;
    }

    public Product(Long id, Integer status) {
        this.id = id;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
