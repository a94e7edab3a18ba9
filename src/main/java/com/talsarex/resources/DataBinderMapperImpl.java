package com.talsarex.resources;

/**
 * The data binding mapper of this module, which the build generates: the module binds no layout.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
