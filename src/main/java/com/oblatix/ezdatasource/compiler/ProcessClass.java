package com.oblatix.ezdatasource.compiler;

/** A @DataSource interface that the processor generates a repository for. */
public class ProcessClass {

    private final String packageName;
    private final String simpleName;

    public ProcessClass(String packageName, String simpleName) {
        this.packageName = packageName;
        this.simpleName = simpleName;
    }

    /** The interface's name, or its repository's (FooDataSource: FooRepository), optionally qualified. */
    public String className(boolean qualified, boolean repository) {
        String name = repository ? simpleName.replaceFirst("DataSource$", "") + "Repository" : simpleName;
        return qualified ? packageName + "." + name : name;
    }
}
