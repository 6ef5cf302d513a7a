package com.dradaza.prospect;

import java.util.List;

public interface ProspectAddEditDao {

    /**
     * Every row of ProspectsAddEdit, in cursor order; the list is empty, never null, when the
     * table has no rows.
     */
    List<StoreBundle> getAll();

    /** A new row (slNo 0: the table assigns it). */
    void insert(StoreBundle bundle);

    void deleteById(int slNo);

    int count();
}
