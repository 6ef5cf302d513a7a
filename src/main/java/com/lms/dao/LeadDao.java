/*
 * Storage operations for prospect items: insert many, count rows, delete all.
 */
package com.lms.dao;

import com.lms.dashboard.model.ProspectItem;

public interface LeadDao {
    public void insert(ProspectItem... prospectItemss);

    int count();

    void deleteAll();
}
