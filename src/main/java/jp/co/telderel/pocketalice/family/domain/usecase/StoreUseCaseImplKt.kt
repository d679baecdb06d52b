package jp.co.telderel.pocketalice.family.domain.usecase
