package com.oblatix.ezdatasource;

/**
 * Base of the data sources; each is built for the repository that runs it.
 */
public abstract class BaseDataSource {

    protected final BaseRepository mRepository;

    public BaseDataSource(BaseRepository repository) {
        mRepository = repository;
    }
}
