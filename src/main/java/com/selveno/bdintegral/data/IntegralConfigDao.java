package com.selveno.bdintegral.data;

import com.selveno.bdintegral.entity.IntegralConfig;

import io.reactivex.rxjava3.core.Maybe;

/**
 * The integral tasks kept on the device (table integral_config); IntegralConfigDaoImpl runs it.
 */
public interface IntegralConfigDao {
    void insert(IntegralConfig... configs);

    /**
     * These Maybes are raw, so the type they emit is not checked here.
     */
    Maybe getAll();

    Maybe getById(long id);

    Maybe getByType(int type);

    void deleteAll();
}
