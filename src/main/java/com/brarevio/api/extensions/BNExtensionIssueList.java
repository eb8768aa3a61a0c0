/*
 * Issue-list extension: a one-shot action run through onExecute, identified by a fixed type key.
 */
package com.brarevio.api.extensions;

/**
 * 问题列表激活组件
 */
public abstract class BNExtensionIssueList extends BNExtension implements IBNInstantExtension{

    public static final String Type = "brarevio_IssueList";

    public BNExtensionIssueList() {
        super(Type);
    }
}
