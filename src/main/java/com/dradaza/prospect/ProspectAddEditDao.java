package com.dradaza.prospect;

import java.util.List;

public interface ProspectAddEditDao {

    /**
     * Every row of ProspectsAddEdit, in cursor order; the list is empty, never null, when the
     * table has no rows.
     */
    List<StoreBundle> getAll();

    void deleteById(int slNo);

    int count();
}
